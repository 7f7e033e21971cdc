<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="org.quatavex.jspbp.Page,org.quatavex.yamibou.page.config.Initialize" %><%
Initialize bean = Page.run(Initialize.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>サイトの設定</title></head>
<body>
<h1>サイトの設定</h1>
<p>サイト名と、記事データ (その下の index) と添付ファイル (その下の attachment) を置くディレクトリを入れて、まず Test を押してください。
記事データがまだなければ Initialize で作成し、すでにあれば Save で設定だけを保存します。</p>
<form method="post" action="initialize.jsp">
<p>サイト名: <input type="text" name="siteName" value="<%= Page.escape(bean.getSiteName()) %>" /></p>
<p>記事データのディレクトリ: <input type="text" name="indexDir" size="60" value="<%= Page.escape(bean.getIndexDir()) %>" /></p>
<p>添付ファイルのディレクトリ: <input type="text" name="attachmentDir" size="60" value="<%= Page.escape(bean.getAttachmentDir()) %>" /></p>
<p>
<input type="submit" name="submit" value="Test" />
<input type="submit" name="submit" value="Save" <%= bean.getSaveDisabled() %> />
<input type="submit" name="submit" value="Initialize" <%= bean.getInitDisabled() %> />
</p>
</form>
<% if ("".equals(bean.getTestResult())) { %><p>テストに成功しました。</p><% } %>
<p class="error"><%= Page.escape(bean.getTestResult()) %></p>
<p class="error"><%= Page.escape(bean.getInitError()) %></p>
</body>
</html>
