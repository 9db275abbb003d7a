/*
 * Carries no data; every value is FRONT or BACK, so a two-way branch covers it.
 */
package app.util2;

/** Whether a drawing goes in front of the sticker's other layers or behind them. */
public enum DrawZOrder {
    FRONT, BACK
}
