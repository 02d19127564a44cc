package jp.miratia.kinarinoapp.view.event

/**
 * The event screen: it answers every tap of the event rows (EventDelegate).
 */
interface EventView : EventDelegate
