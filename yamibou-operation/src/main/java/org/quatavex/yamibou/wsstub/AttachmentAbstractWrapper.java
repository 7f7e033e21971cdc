/**
 * AttachmentAbstractWrapper.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package org.quatavex.yamibou.wsstub;

public class AttachmentAbstractWrapper  implements java.io.Serializable {
    private java.lang.String contentType;

    private long fileSize;

    private java.lang.String filename;

    private org.quatavex.yamibou.wsstub.UuidWrapper id;

    private org.quatavex.yamibou.wsstub.UuidWrapper referenceArticleId;

    public AttachmentAbstractWrapper() {
    }

    public AttachmentAbstractWrapper(
           java.lang.String contentType,
           long fileSize,
           java.lang.String filename,
           org.quatavex.yamibou.wsstub.UuidWrapper id,
           org.quatavex.yamibou.wsstub.UuidWrapper referenceArticleId) {
           this.contentType = contentType;
           this.fileSize = fileSize;
           this.filename = filename;
           this.id = id;
           this.referenceArticleId = referenceArticleId;
    }


    /**
     * Gets the contentType value for this AttachmentAbstractWrapper.
     * 
     * @return contentType
     */
    public java.lang.String getContentType() {
        return contentType;
    }


    /**
     * Sets the contentType value for this AttachmentAbstractWrapper.
     * 
     * @param contentType
     */
    public void setContentType(java.lang.String contentType) {
        this.contentType = contentType;
    }


    /**
     * Gets the fileSize value for this AttachmentAbstractWrapper.
     * 
     * @return fileSize
     */
    public long getFileSize() {
        return fileSize;
    }


    /**
     * Sets the fileSize value for this AttachmentAbstractWrapper.
     * 
     * @param fileSize
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }


    /**
     * Gets the filename value for this AttachmentAbstractWrapper.
     * 
     * @return filename
     */
    public java.lang.String getFilename() {
        return filename;
    }


    /**
     * Sets the filename value for this AttachmentAbstractWrapper.
     * 
     * @param filename
     */
    public void setFilename(java.lang.String filename) {
        this.filename = filename;
    }


    /**
     * Gets the id value for this AttachmentAbstractWrapper.
     * 
     * @return id
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getId() {
        return id;
    }


    /**
     * Sets the id value for this AttachmentAbstractWrapper.
     * 
     * @param id
     */
    public void setId(org.quatavex.yamibou.wsstub.UuidWrapper id) {
        this.id = id;
    }


    /**
     * Gets the referenceArticleId value for this AttachmentAbstractWrapper.
     * 
     * @return referenceArticleId
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getReferenceArticleId() {
        return referenceArticleId;
    }


    /**
     * Sets the referenceArticleId value for this AttachmentAbstractWrapper.
     * 
     * @param referenceArticleId
     */
    public void setReferenceArticleId(org.quatavex.yamibou.wsstub.UuidWrapper referenceArticleId) {
        this.referenceArticleId = referenceArticleId;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof AttachmentAbstractWrapper)) return false;
        AttachmentAbstractWrapper other = (AttachmentAbstractWrapper) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            ((this.contentType==null && other.getContentType()==null) || 
             (this.contentType!=null &&
              this.contentType.equals(other.getContentType()))) &&
            this.fileSize == other.getFileSize() &&
            ((this.filename==null && other.getFilename()==null) || 
             (this.filename!=null &&
              this.filename.equals(other.getFilename()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.referenceArticleId==null && other.getReferenceArticleId()==null) || 
             (this.referenceArticleId!=null &&
              this.referenceArticleId.equals(other.getReferenceArticleId())));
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
        if (getContentType() != null) {
            _hashCode += getContentType().hashCode();
        }
        _hashCode += new Long(getFileSize()).hashCode();
        if (getFilename() != null) {
            _hashCode += getFilename().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getReferenceArticleId() != null) {
            _hashCode += getReferenceArticleId().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AttachmentAbstractWrapper.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "attachmentAbstractWrapper"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("contentType");
        elemField.setXmlName(new javax.xml.namespace.QName("", "contentType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("fileSize");
        elemField.setXmlName(new javax.xml.namespace.QName("", "fileSize"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("filename");
        elemField.setXmlName(new javax.xml.namespace.QName("", "filename"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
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
