/**
 * ArticleWrapper.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package org.quatavex.yamibou.wsstub;

public class ArticleWrapper  implements java.io.Serializable {
    private org.quatavex.yamibou.wsstub.UuidWrapper authorId;

    private java.lang.String authorName;

    private java.lang.String content;

    private java.lang.String cookieId;

    private java.util.Calendar date;

    private org.quatavex.yamibou.wsstub.UuidWrapper id;

    private org.quatavex.yamibou.wsstub.UuidWrapper referenceArticleId;

    private java.lang.String remoteAddress;

    private org.quatavex.yamibou.wsstub.Status status;

    public ArticleWrapper() {
    }

    public ArticleWrapper(
           org.quatavex.yamibou.wsstub.UuidWrapper authorId,
           java.lang.String authorName,
           java.lang.String content,
           java.lang.String cookieId,
           java.util.Calendar date,
           org.quatavex.yamibou.wsstub.UuidWrapper id,
           org.quatavex.yamibou.wsstub.UuidWrapper referenceArticleId,
           java.lang.String remoteAddress,
           org.quatavex.yamibou.wsstub.Status status) {
           this.authorId = authorId;
           this.authorName = authorName;
           this.content = content;
           this.cookieId = cookieId;
           this.date = date;
           this.id = id;
           this.referenceArticleId = referenceArticleId;
           this.remoteAddress = remoteAddress;
           this.status = status;
    }


    /**
     * Gets the authorId value for this ArticleWrapper.
     * 
     * @return authorId
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getAuthorId() {
        return authorId;
    }


    /**
     * Sets the authorId value for this ArticleWrapper.
     * 
     * @param authorId
     */
    public void setAuthorId(org.quatavex.yamibou.wsstub.UuidWrapper authorId) {
        this.authorId = authorId;
    }


    /**
     * Gets the authorName value for this ArticleWrapper.
     * 
     * @return authorName
     */
    public java.lang.String getAuthorName() {
        return authorName;
    }


    /**
     * Sets the authorName value for this ArticleWrapper.
     * 
     * @param authorName
     */
    public void setAuthorName(java.lang.String authorName) {
        this.authorName = authorName;
    }


    /**
     * Gets the content value for this ArticleWrapper.
     * 
     * @return content
     */
    public java.lang.String getContent() {
        return content;
    }


    /**
     * Sets the content value for this ArticleWrapper.
     * 
     * @param content
     */
    public void setContent(java.lang.String content) {
        this.content = content;
    }


    /**
     * Gets the cookieId value for this ArticleWrapper.
     * 
     * @return cookieId
     */
    public java.lang.String getCookieId() {
        return cookieId;
    }


    /**
     * Sets the cookieId value for this ArticleWrapper.
     * 
     * @param cookieId
     */
    public void setCookieId(java.lang.String cookieId) {
        this.cookieId = cookieId;
    }


    /**
     * Gets the date value for this ArticleWrapper.
     * 
     * @return date
     */
    public java.util.Calendar getDate() {
        return date;
    }


    /**
     * Sets the date value for this ArticleWrapper.
     * 
     * @param date
     */
    public void setDate(java.util.Calendar date) {
        this.date = date;
    }


    /**
     * Gets the id value for this ArticleWrapper.
     * 
     * @return id
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getId() {
        return id;
    }


    /**
     * Sets the id value for this ArticleWrapper.
     * 
     * @param id
     */
    public void setId(org.quatavex.yamibou.wsstub.UuidWrapper id) {
        this.id = id;
    }


    /**
     * Gets the referenceArticleId value for this ArticleWrapper.
     * 
     * @return referenceArticleId
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getReferenceArticleId() {
        return referenceArticleId;
    }


    /**
     * Sets the referenceArticleId value for this ArticleWrapper.
     * 
     * @param referenceArticleId
     */
    public void setReferenceArticleId(org.quatavex.yamibou.wsstub.UuidWrapper referenceArticleId) {
        this.referenceArticleId = referenceArticleId;
    }


    /**
     * Gets the remoteAddress value for this ArticleWrapper.
     * 
     * @return remoteAddress
     */
    public java.lang.String getRemoteAddress() {
        return remoteAddress;
    }


    /**
     * Sets the remoteAddress value for this ArticleWrapper.
     * 
     * @param remoteAddress
     */
    public void setRemoteAddress(java.lang.String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }


    /**
     * Gets the status value for this ArticleWrapper.
     * 
     * @return status
     */
    public org.quatavex.yamibou.wsstub.Status getStatus() {
        return status;
    }


    /**
     * Sets the status value for this ArticleWrapper.
     * 
     * @param status
     */
    public void setStatus(org.quatavex.yamibou.wsstub.Status status) {
        this.status = status;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ArticleWrapper)) return false;
        ArticleWrapper other = (ArticleWrapper) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            ((this.authorId==null && other.getAuthorId()==null) || 
             (this.authorId!=null &&
              this.authorId.equals(other.getAuthorId()))) &&
            ((this.authorName==null && other.getAuthorName()==null) || 
             (this.authorName!=null &&
              this.authorName.equals(other.getAuthorName()))) &&
            ((this.content==null && other.getContent()==null) || 
             (this.content!=null &&
              this.content.equals(other.getContent()))) &&
            ((this.cookieId==null && other.getCookieId()==null) || 
             (this.cookieId!=null &&
              this.cookieId.equals(other.getCookieId()))) &&
            ((this.date==null && other.getDate()==null) || 
             (this.date!=null &&
              this.date.equals(other.getDate()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.referenceArticleId==null && other.getReferenceArticleId()==null) || 
             (this.referenceArticleId!=null &&
              this.referenceArticleId.equals(other.getReferenceArticleId()))) &&
            ((this.remoteAddress==null && other.getRemoteAddress()==null) || 
             (this.remoteAddress!=null &&
              this.remoteAddress.equals(other.getRemoteAddress()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus())));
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
        if (getAuthorId() != null) {
            _hashCode += getAuthorId().hashCode();
        }
        if (getAuthorName() != null) {
            _hashCode += getAuthorName().hashCode();
        }
        if (getContent() != null) {
            _hashCode += getContent().hashCode();
        }
        if (getCookieId() != null) {
            _hashCode += getCookieId().hashCode();
        }
        if (getDate() != null) {
            _hashCode += getDate().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getReferenceArticleId() != null) {
            _hashCode += getReferenceArticleId().hashCode();
        }
        if (getRemoteAddress() != null) {
            _hashCode += getRemoteAddress().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ArticleWrapper.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "articleWrapper"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("authorId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "authorId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "uuidWrapper"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("authorName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "authorName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("content");
        elemField.setXmlName(new javax.xml.namespace.QName("", "content"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("cookieId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "cookieId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("date");
        elemField.setXmlName(new javax.xml.namespace.QName("", "date"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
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
        elemField.setFieldName("referenceArticleId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "referenceArticleId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "uuidWrapper"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("remoteAddress");
        elemField.setXmlName(new javax.xml.namespace.QName("", "remoteAddress"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("status");
        elemField.setXmlName(new javax.xml.namespace.QName("", "status"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "status"));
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
