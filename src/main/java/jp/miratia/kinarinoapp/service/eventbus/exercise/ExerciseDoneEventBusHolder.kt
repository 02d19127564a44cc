/*
 * Process-wide singleton exposing one BookmarkEventBus, created on first access.
 */
package jp.miratia.kinarinoapp.service.eventbus.exercise

import eventbus.BookmarkEventBus

object ExerciseDoneEventBusHolder {
    val exerciseBus: BookmarkEventBus<Any> by lazy { BookmarkEventBus() }
}
