/*
 * The constructor takes an enabled flag that no property keeps.
 */
package app.event

class ToggleState {

    constructor(enabled: Boolean)
}
