/*
 * Enumeration with three values, OK, NO_AUTHOR and BAD_PASSWORD, following the same
 * registered-instance pattern as Status. Constants put themselves into a static table by string,
 * lookups go through fromValue, and equality is by identity. readResolve restores the registered
 * instance after deserialization. Axis uses the serializer factories and TypeDesc to bind the
 * class to the XML type "type".
 */
package org.quatavex.yamibou.wsstub;

public class Type implements java.io.Serializable {
    private String _value_;
    /**
     * Declared ahead of the constants so it is non-null when their constructors register them.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected Type(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _OK = "OK";
    public static final String _NO_AUTHOR = "NO_AUTHOR";
    public static final String _BAD_PASSWORD = "BAD_PASSWORD";
    public static final Type OK = new Type(_OK);
    public static final Type NO_AUTHOR = new Type(_NO_AUTHOR);
    public static final Type BAD_PASSWORD = new Type(_BAD_PASSWORD);
    public String getValue() { return _value_;}
    public static Type fromValue(String value)
          throws IllegalArgumentException {
        Type enumeration = (Type)
            _table_.get(value);
        // Any string other than the three values, or null, throws IllegalArgumentException.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static Type fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Keeps a deserialized Type identical to its constant, so == and equals keep working.
     */
    public Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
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
        new org.apache.axis.description.TypeDesc(Type.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "type"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
