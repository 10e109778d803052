/*
 * An activity that implements this has refresh() called by ResponseCallback after each response it
 * delivers.
 */
package com.midanor.building.callbacks;

public interface Refreshable {
    public void refresh();
}
