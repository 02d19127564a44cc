package store

/**
 * Marker type for whoever observes a [jp.miratia.component.core.NewStore]'s data.
 */
interface StoreObserver
