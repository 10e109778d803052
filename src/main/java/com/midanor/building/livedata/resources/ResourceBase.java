/*
 * Base for single-resource view models; it fixes the paged item type to Void.
 */
package com.midanor.building.livedata.resources;

import android.app.Application;

public abstract class ResourceBase<T> extends PagedViewModel<Void> {
    public ResourceBase(Application application) {
        super(application);
    }
}
