package app.navigation6

/**
 * Anything a screen's controller posts on a [NavigationBus] for the screen to carry out.
 */
interface NavigationAction
