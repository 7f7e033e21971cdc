/**
 * ConfigurationWrapper.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package org.quatavex.yamibou.wsstub;

public class ConfigurationWrapper  implements java.io.Serializable {
    private org.quatavex.yamibou.wsstub.ConfigurationType configurationType;

    private org.quatavex.yamibou.wsstub.UuidWrapper id;

    private java.lang.String value;

    public ConfigurationWrapper() {
    }

    public ConfigurationWrapper(
           org.quatavex.yamibou.wsstub.ConfigurationType configurationType,
           org.quatavex.yamibou.wsstub.UuidWrapper id,
           java.lang.String value) {
           this.configurationType = configurationType;
           this.id = id;
           this.value = value;
    }


    /**
     * Gets the configurationType value for this ConfigurationWrapper.
     * 
     * @return configurationType
     */
    public org.quatavex.yamibou.wsstub.ConfigurationType getConfigurationType() {
        return configurationType;
    }


    /**
     * Sets the configurationType value for this ConfigurationWrapper.
     * 
     * @param configurationType
     */
    public void setConfigurationType(org.quatavex.yamibou.wsstub.ConfigurationType configurationType) {
        this.configurationType = configurationType;
    }


    /**
     * Gets the id value for this ConfigurationWrapper.
     * 
     * @return id
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getId() {
        return id;
    }


    /**
     * Sets the id value for this ConfigurationWrapper.
     * 
     * @param id
     */
    public void setId(org.quatavex.yamibou.wsstub.UuidWrapper id) {
        this.id = id;
    }


    /**
     * Gets the value value for this ConfigurationWrapper.
     * 
     * @return value
     */
    public java.lang.String getValue() {
        return value;
    }


    /**
     * Sets the value value for this ConfigurationWrapper.
     * 
     * @param value
     */
    public void setValue(java.lang.String value) {
        this.value = value;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ConfigurationWrapper)) return false;
        ConfigurationWrapper other = (ConfigurationWrapper) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            ((this.configurationType==null && other.getConfigurationType()==null) || 
             (this.configurationType!=null &&
              this.configurationType.equals(other.getConfigurationType()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.value==null && other.getValue()==null) || 
             (this.value!=null &&
              this.value.equals(other.getValue())));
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
        if (getConfigurationType() != null) {
            _hashCode += getConfigurationType().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getValue() != null) {
            _hashCode += getValue().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ConfigurationWrapper.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "configurationWrapper"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("configurationType");
        elemField.setXmlName(new javax.xml.namespace.QName("", "configurationType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "ConfigurationType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("", "id"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "uuidWrapper"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("", "value"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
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
