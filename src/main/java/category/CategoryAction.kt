package category

/**
 * An action taken on a category list, as its handler receives it.
 */
interface CategoryAction
