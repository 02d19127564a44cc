package jp.miratia.kinarinoapp.service.alarmmanager;

/**
 * アラームマネージャ基底クラス.
 */
public abstract class AlarmManagerBase {
}
