/*
 * Enumeration of article statuses in the type-safe constant pattern used by the Axis stubs. Each
 * constant registers itself under its string value in a static table while the class initializes,
 * and fromValue and fromString look values up there. readResolve routes deserialized copies back
 * to the registered instance, so identity comparison keeps working. The static Serializer and
 * Deserializer factories and the TypeDesc let Axis map the class to the XML type "status".
 */
package org.quatavex.yamibou.wsstub;

public class Status implements java.io.Serializable {
    private String _value_;
    /**
     * Must be declared before the constants below: static initializers run in source order, and
     * each constructor call puts into this map, which would otherwise still be null.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected Status(String value) {
        _value_ = value;
        // A second instance with the same value replaces the earlier table entry, so lookups would
        // then return the newer one.
        _table_.put(_value_,this);
    }

    public static final String _NEW = "NEW";
    public static final String _ACCEPTED = "ACCEPTED";
    public static final String _RESOLVED = "RESOLVED";
    public static final String _REJECTED = "REJECTED";
    public static final String _COMMENT = "COMMENT";
    public static final String _REDUNDANT = "REDUNDANT";
    public static final String _CONFIDENTIAL = "CONFIDENTIAL";
    public static final String _SUMMARY = "SUMMARY";
    public static final Status NEW = new Status(_NEW);
    public static final Status ACCEPTED = new Status(_ACCEPTED);
    public static final Status RESOLVED = new Status(_RESOLVED);
    public static final Status REJECTED = new Status(_REJECTED);
    public static final Status COMMENT = new Status(_COMMENT);
    public static final Status REDUNDANT = new Status(_REDUNDANT);
    public static final Status CONFIDENTIAL = new Status(_CONFIDENTIAL);
    public static final Status SUMMARY = new Status(_SUMMARY);
    public String getValue() { return _value_;}
    public static Status fromValue(String value)
          throws IllegalArgumentException {
        // Unknown strings and null both miss the table and raise IllegalArgumentException with no
        // message.
        Status enumeration = (Status)
            _table_.get(value);
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static Status fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity equality suffices because every instance reached through fromValue or
     * deserialization is a registered constant; hashCode uses the value string, so it agrees with
     * equals.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Without this, Java deserialization would create a fresh object that == rejects against the
     * constants, breaking checks such as status == Status.ACCEPTED in Utils.
     */
    public Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * mechType is ignored; the serializer is built from the Java class and XML type alone.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Status.class);

    static {
        // typeDesc is assigned above this block, so it already exists when the XML type is set.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "status"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
