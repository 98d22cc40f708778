/*
 * Concrete java.util.Observable with no extra members, usable directly as a subject for Observer
 * instances.
 */
package app.window;

import java.util.Observable;

public class ObservableState extends Observable {

    public ObservableState() {
        super();
    }
}
