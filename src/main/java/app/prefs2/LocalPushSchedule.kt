package app.prefs2

/**
 * One scheduled local reading push: its time of day as settings.json sends it
 * (local_push.reading_push_schedules, such as "08:00").
 */
typealias LocalPushSchedule = String
