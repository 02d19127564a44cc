package change

/**
 * A change to a reading list that outlives a reload: when the list loads its first page again,
 * only changes of this kind are kept.
 */
interface ReadingChange
