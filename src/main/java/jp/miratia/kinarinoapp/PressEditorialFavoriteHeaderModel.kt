package jp.miratia.kinarinoapp

/**
 * Section header over a editorial favorite press: its label as a bold title, drawn as the tie-up header is.
 */
class PressEditorialFavoriteHeaderModel : PressPremiumTieUpHeaderModel()
