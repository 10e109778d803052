/*
 * Holds one visitor entry as Gson maps it to and from JSON, each field bound to its key by
 * @SerializedName and marked with @Expose for a Gson that serializes only exposed fields. The
 * nested Action enum carries the access choice: Gson maps its constants through their own
 * @SerializedName values, while fromValue offers a lookup by wire string. equals and hashCode
 * cover all five fields, so two instances with the same values act as one key in hash-based
 * collections.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A visitor announced for a residence, and the access it is given.
 */
public class Visitor implements Serializable {

    private static final long serialVersionUID = 4239876295347826871L;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("instructions")
    @Expose
    private String instructions;

    @SerializedName("arrivalTimestamp")
    @Expose
    private Long arrivalTimestamp;

    @SerializedName("action")
    @Expose
    private Action action;

    @SerializedName("residenceId")
    @Expose
    private String residenceId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public Long getArrivalTimestamp() {
        return arrivalTimestamp;
    }

    public void setArrivalTimestamp(Long arrivalTimestamp) {
        this.arrivalTimestamp = arrivalTimestamp;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getResidenceId() {
        return residenceId;
    }

    public void setResidenceId(String residenceId) {
        this.residenceId = residenceId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Visitor)) {
            return false;
        }
        Visitor rhs = ((Visitor) other);
        // Each field test holds when both sides hold the same reference, which covers both being
        // null, or when this side is non-null and equals the other; a null here against a non-null
        // value there fails.
        return ((this.name == rhs.name) || ((this.name != null) && this.name.equals(rhs.name)))
                && ((this.instructions == rhs.instructions) || ((this.instructions != null) && this.instructions.equals(rhs.instructions)))
                && ((this.arrivalTimestamp == rhs.arrivalTimestamp) || ((this.arrivalTimestamp != null) && this.arrivalTimestamp.equals(rhs.arrivalTimestamp)))
                && ((this.action == rhs.action) || ((this.action != null) && this.action.equals(rhs.action)))
                && ((this.residenceId == rhs.residenceId) || ((this.residenceId != null) && this.residenceId.equals(rhs.residenceId)));
    }

    @Override
    public int hashCode() {
        // Folds the fields in declared order as result*31 plus the field hash, with null counting
        // as 0; an instance with every field null hashes to 31^5 = 28629151.
        int result = 1;
        result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
        result = ((result * 31) + ((this.instructions == null) ? 0 : this.instructions.hashCode()));
        result = ((result * 31) + ((this.arrivalTimestamp == null) ? 0 : this.arrivalTimestamp.hashCode()));
        result = ((result * 31) + ((this.action == null) ? 0 : this.action.hashCode()));
        result = ((result * 31) + ((this.residenceId == null) ? 0 : this.residenceId.hashCode()));
        return result;
    }

    /**
     * The access the visitor is given; the wire value is the constant's name.
     */
    public enum Action {

        @SerializedName("SEND_UP")
        SEND_UP("SEND_UP"),
        @SerializedName("PERMANENT_SEND_UP")
        PERMANENT_SEND_UP("PERMANENT_SEND_UP"),
        @SerializedName("ONE_TIME_UNIT_ACCESS")
        ONE_TIME_UNIT_ACCESS("ONE_TIME_UNIT_ACCESS"),
        @SerializedName("PERMANENT_UNIT_ACCESS")
        PERMANENT_UNIT_ACCESS("PERMANENT_UNIT_ACCESS"),
        @SerializedName("NO_ACCESS")
        NO_ACCESS("NO_ACCESS");
        private final String value;
        /**
         * The static block below fills this map once, after the enum constants exist, so values()
         * already returns all five.
         */
        private final static Map<String, Action> CONSTANTS = new HashMap<String, Action>();

        static {
            for (Action c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private Action(String value) {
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
         * Looks the wire string up in CONSTANTS, so fromValue("NO_ACCESS") returns NO_ACCESS; an
         * unknown string or null finds nothing and throws IllegalArgumentException with the input
         * as its message.
         */
        public static Action fromValue(String value) {
            Action constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
