/**
 * SearchResultWrapper.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package org.quatavex.yamibou.wsstub;

public class SearchResultWrapper  implements java.io.Serializable {
    private org.quatavex.yamibou.wsstub.ArticleWrapper[] articleList;

    private int hitLength;

    private int offset;

    public SearchResultWrapper() {
    }

    public SearchResultWrapper(
           org.quatavex.yamibou.wsstub.ArticleWrapper[] articleList,
           int hitLength,
           int offset) {
           this.articleList = articleList;
           this.hitLength = hitLength;
           this.offset = offset;
    }


    /**
     * Gets the articleList value for this SearchResultWrapper.
     * 
     * @return articleList
     */
    public org.quatavex.yamibou.wsstub.ArticleWrapper[] getArticleList() {
        return articleList;
    }


    /**
     * Sets the articleList value for this SearchResultWrapper.
     * 
     * @param articleList
     */
    public void setArticleList(org.quatavex.yamibou.wsstub.ArticleWrapper[] articleList) {
        this.articleList = articleList;
    }

    public org.quatavex.yamibou.wsstub.ArticleWrapper getArticleList(int i) {
        return this.articleList[i];
    }

    public void setArticleList(int i, org.quatavex.yamibou.wsstub.ArticleWrapper _value) {
        this.articleList[i] = _value;
    }


    /**
     * Gets the hitLength value for this SearchResultWrapper.
     * 
     * @return hitLength
     */
    public int getHitLength() {
        return hitLength;
    }


    /**
     * Sets the hitLength value for this SearchResultWrapper.
     * 
     * @param hitLength
     */
    public void setHitLength(int hitLength) {
        this.hitLength = hitLength;
    }


    /**
     * Gets the offset value for this SearchResultWrapper.
     * 
     * @return offset
     */
    public int getOffset() {
        return offset;
    }


    /**
     * Sets the offset value for this SearchResultWrapper.
     * 
     * @param offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof SearchResultWrapper)) return false;
        SearchResultWrapper other = (SearchResultWrapper) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            ((this.articleList==null && other.getArticleList()==null) || 
             (this.articleList!=null &&
              java.util.Arrays.equals(this.articleList, other.getArticleList()))) &&
            this.hitLength == other.getHitLength() &&
            this.offset == other.getOffset();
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
        if (getArticleList() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getArticleList());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getArticleList(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        _hashCode += getHitLength();
        _hashCode += getOffset();
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SearchResultWrapper.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "searchResultWrapper"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("articleList");
        elemField.setXmlName(new javax.xml.namespace.QName("", "articleList"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "articleWrapper"));
        elemField.setMinOccurs(0);
        elemField.setNillable(true);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("hitLength");
        elemField.setXmlName(new javax.xml.namespace.QName("", "hitLength"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("offset");
        elemField.setXmlName(new javax.xml.namespace.QName("", "offset"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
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
