package category

/**
 * The screen that holds a category list; the list's rows are bound to it.
 */
interface CategoryActionHandler
