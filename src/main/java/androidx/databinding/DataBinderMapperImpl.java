/*
 * Adds the app's mapper to the merged mapper once, at construction, so binding lookups reach the
 * app's generated classes.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. The data binding compiler writes it for each
 * app; it merges the app's mapper, which brings in the base-adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.midanor.building.AppDataBinderMapper());
    }
}
