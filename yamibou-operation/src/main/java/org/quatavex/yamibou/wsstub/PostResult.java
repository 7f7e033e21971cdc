/**
 * PostResult.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package org.quatavex.yamibou.wsstub;

public class PostResult  implements java.io.Serializable {
    private org.quatavex.yamibou.wsstub.UuidWrapper articleId;

    private org.quatavex.yamibou.wsstub.Type type;

    public PostResult() {
    }

    public PostResult(
           org.quatavex.yamibou.wsstub.UuidWrapper articleId,
           org.quatavex.yamibou.wsstub.Type type) {
           this.articleId = articleId;
           this.type = type;
    }


    /**
     * Gets the articleId value for this PostResult.
     * 
     * @return articleId
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getArticleId() {
        return articleId;
    }


    /**
     * Sets the articleId value for this PostResult.
     * 
     * @param articleId
     */
    public void setArticleId(org.quatavex.yamibou.wsstub.UuidWrapper articleId) {
        this.articleId = articleId;
    }


    /**
     * Gets the type value for this PostResult.
     * 
     * @return type
     */
    public org.quatavex.yamibou.wsstub.Type getType() {
        return type;
    }


    /**
     * Sets the type value for this PostResult.
     * 
     * @param type
     */
    public void setType(org.quatavex.yamibou.wsstub.Type type) {
        this.type = type;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof PostResult)) return false;
        PostResult other = (PostResult) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            ((this.articleId==null && other.getArticleId()==null) || 
             (this.articleId!=null &&
              this.articleId.equals(other.getArticleId()))) &&
            ((this.type==null && other.getType()==null) || 
             (this.type!=null &&
              this.type.equals(other.getType())));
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
        if (getArticleId() != null) {
            _hashCode += getArticleId().hashCode();
        }
        if (getType() != null) {
            _hashCode += getType().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PostResult.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "postResult"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("articleId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "articleId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "uuidWrapper"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "type"));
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
