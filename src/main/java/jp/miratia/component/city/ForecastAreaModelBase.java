package jp.miratia.component.city;

/**
 * Declares no members; subclasses gain only the type itself.
 */
public abstract class ForecastAreaModelBase {
}
