/**
 * UuidWrapper.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package org.quatavex.yamibou.wsstub;

public class UuidWrapper  implements java.io.Serializable {
    private boolean empty;

    private long leastSignificantBits;

    private long mostSignificantBits;

    public UuidWrapper() {
    }

    public UuidWrapper(
           boolean empty,
           long leastSignificantBits,
           long mostSignificantBits) {
           this.empty = empty;
           this.leastSignificantBits = leastSignificantBits;
           this.mostSignificantBits = mostSignificantBits;
    }


    /**
     * Gets the empty value for this UuidWrapper.
     * 
     * @return empty
     */
    public boolean isEmpty() {
        return empty;
    }


    /**
     * Sets the empty value for this UuidWrapper.
     * 
     * @param empty
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }


    /**
     * Gets the leastSignificantBits value for this UuidWrapper.
     * 
     * @return leastSignificantBits
     */
    public long getLeastSignificantBits() {
        return leastSignificantBits;
    }


    /**
     * Sets the leastSignificantBits value for this UuidWrapper.
     * 
     * @param leastSignificantBits
     */
    public void setLeastSignificantBits(long leastSignificantBits) {
        this.leastSignificantBits = leastSignificantBits;
    }


    /**
     * Gets the mostSignificantBits value for this UuidWrapper.
     * 
     * @return mostSignificantBits
     */
    public long getMostSignificantBits() {
        return mostSignificantBits;
    }


    /**
     * Sets the mostSignificantBits value for this UuidWrapper.
     * 
     * @param mostSignificantBits
     */
    public void setMostSignificantBits(long mostSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof UuidWrapper)) return false;
        UuidWrapper other = (UuidWrapper) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            this.empty == other.isEmpty() &&
            this.leastSignificantBits == other.getLeastSignificantBits() &&
            this.mostSignificantBits == other.getMostSignificantBits();
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        _hashCode += (isEmpty() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        _hashCode += new Long(getLeastSignificantBits()).hashCode();
        _hashCode += new Long(getMostSignificantBits()).hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(UuidWrapper.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "uuidWrapper"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("empty");
        elemField.setXmlName(new javax.xml.namespace.QName("", "empty"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("leastSignificantBits");
        elemField.setXmlName(new javax.xml.namespace.QName("", "leastSignificantBits"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mostSignificantBits");
        elemField.setXmlName(new javax.xml.namespace.QName("", "mostSignificantBits"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
