package app.navigation6

/**
 * Anything a screen sends through an [ActionDispatcher].
 */
interface Action
