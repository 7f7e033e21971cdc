<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="org.quatavex.jspbp.Page,org.quatavex.yamibou.page.config.Maintenance" %><%
Maintenance bean = Page.run(Maintenance.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>メンテナンス</title></head>
<body>
<h1>メンテナンス</h1>
<p>記事データを最適化します。最適化のあいだは投稿できません。</p>
<form method="post" action="maintenance.jsp">
<input type="submit" value="最適化" <%= bean.getOptimizeDisabled() %> />
</form>
<p><%= Page.escape(bean.getOptimizingMessage()) %></p>
</body>
</html>
