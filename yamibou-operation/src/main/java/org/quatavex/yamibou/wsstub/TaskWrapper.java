/**
 * TaskWrapper.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package org.quatavex.yamibou.wsstub;

public class TaskWrapper  implements java.io.Serializable {
    private org.quatavex.yamibou.wsstub.UuidWrapper articleId;

    private org.quatavex.yamibou.wsstub.UuidWrapper id;

    private long priority;

    private org.quatavex.yamibou.wsstub.UuidWrapper taskStackId;

    public TaskWrapper() {
    }

    public TaskWrapper(
           org.quatavex.yamibou.wsstub.UuidWrapper articleId,
           org.quatavex.yamibou.wsstub.UuidWrapper id,
           long priority,
           org.quatavex.yamibou.wsstub.UuidWrapper taskStackId) {
           this.articleId = articleId;
           this.id = id;
           this.priority = priority;
           this.taskStackId = taskStackId;
    }


    /**
     * Gets the articleId value for this TaskWrapper.
     * 
     * @return articleId
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getArticleId() {
        return articleId;
    }


    /**
     * Sets the articleId value for this TaskWrapper.
     * 
     * @param articleId
     */
    public void setArticleId(org.quatavex.yamibou.wsstub.UuidWrapper articleId) {
        this.articleId = articleId;
    }


    /**
     * Gets the id value for this TaskWrapper.
     * 
     * @return id
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getId() {
        return id;
    }


    /**
     * Sets the id value for this TaskWrapper.
     * 
     * @param id
     */
    public void setId(org.quatavex.yamibou.wsstub.UuidWrapper id) {
        this.id = id;
    }


    /**
     * Gets the priority value for this TaskWrapper.
     * 
     * @return priority
     */
    public long getPriority() {
        return priority;
    }


    /**
     * Sets the priority value for this TaskWrapper.
     * 
     * @param priority
     */
    public void setPriority(long priority) {
        this.priority = priority;
    }


    /**
     * Gets the taskStackId value for this TaskWrapper.
     * 
     * @return taskStackId
     */
    public org.quatavex.yamibou.wsstub.UuidWrapper getTaskStackId() {
        return taskStackId;
    }


    /**
     * Sets the taskStackId value for this TaskWrapper.
     * 
     * @param taskStackId
     */
    public void setTaskStackId(org.quatavex.yamibou.wsstub.UuidWrapper taskStackId) {
        this.taskStackId = taskStackId;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof TaskWrapper)) return false;
        TaskWrapper other = (TaskWrapper) obj;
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
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            this.priority == other.getPriority() &&
            ((this.taskStackId==null && other.getTaskStackId()==null) || 
             (this.taskStackId!=null &&
              this.taskStackId.equals(other.getTaskStackId())));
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
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        _hashCode += new Long(getPriority()).hashCode();
        if (getTaskStackId() != null) {
            _hashCode += getTaskStackId().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(TaskWrapper.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "taskWrapper"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("articleId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "articleId"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "uuidWrapper"));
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
        elemField.setFieldName("priority");
        elemField.setXmlName(new javax.xml.namespace.QName("", "priority"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("taskStackId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "taskStackId"));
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
