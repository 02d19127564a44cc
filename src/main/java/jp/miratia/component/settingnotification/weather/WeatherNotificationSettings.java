/*
 * Abstract class with no members, fields or methods, so it defines no behavior.
 */
package jp.miratia.component.settingnotification.weather;

public abstract class WeatherNotificationSettings {}
