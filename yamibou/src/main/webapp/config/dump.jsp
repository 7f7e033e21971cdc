<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="org.quatavex.jspbp.Page,org.quatavex.yamibou.page.config.Dump" %><%
Dump bean = Page.run(Dump.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><%= bean.getReloadHeader() %><title>ダンプ</title></head>
<body>
<h1>ダンプ</h1>
<p>記事データを XML ファイルに保存 (Save) し、また読み込み (Load) ます。ファイル名はサーバ上のパスです。</p>
<form method="post" action="dump.jsp">
<p>ファイル名: <input type="text" name="dumpFilename" size="60" value="<%= Page.escape(bean.getDumpFilename()) %>" /></p>
<p>
<input type="submit" name="submit" value="Save" <%= bean.getDisableButton() %> />
<input type="submit" name="submit" value="Load" <%= bean.getDisableButton() %> />
</p>
</form>
<p><%= Page.escape(bean.getStatus()) %></p>
</body>
</html>
