/*
 * Binds a fitness class's JSON keys to fields through Gson and holds the repeat rule as the nested
 * Recurring enum. Recurring's constants carry their wire strings, and a map built once at class
 * load lets fromValue find a constant from a raw string.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A fitness class of the building and how it repeats.
 */
public class FitnessClass implements Serializable {

    private static final long serialVersionUID = -556762754765463347L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Boxed Long, so an absent start stays null and must be checked before unboxing.
     */
    @SerializedName("startTimestamp")
    @Expose
    private Long startTimestamp;

    @SerializedName("recurring")
    @Expose
    private Recurring recurring;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Recurring getRecurring() {
        return recurring;
    }

    public void setRecurring(Recurring recurring) {
        this.recurring = recurring;
    }

    /**
     * How often the class repeats; the wire value is the constant's name.
     */
    public enum Recurring {

        @SerializedName("DAILY")
        DAILY("DAILY"),
        @SerializedName("WEEKLY")
        WEEKLY("WEEKLY"),
        @SerializedName("MONTHLY")
        MONTHLY("MONTHLY"),
        @SerializedName("YEARLY")
        YEARLY("YEARLY");
        private final String value;
        /**
         * The constructor cannot fill this map, because enum constants are built before other
         * static fields get their values. The static block runs after this initializer, so the map
         * exists when the loop fills it.
         */
        private final static Map<String, Recurring> CONSTANTS = new HashMap<String, Recurring>();

        static {
            for (Recurring c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private Recurring(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public String value() {
            return this.value;
        }

        /**
         * Exact, case-sensitive match: "WEEKLY" returns WEEKLY, but "weekly" throws
         * IllegalArgumentException with the given string as its message.
         */
        public static Recurring fromValue(String value) {
            Recurring constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
