<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="org.quatavex.jspbp.Page,org.quatavex.yamibou.page.respondent.Posted" %><%
Posted bean = Page.run(Posted.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>返答を投稿しました</title></head>
<body>
<p>返答を投稿しました。</p>
<p><a href="thread.jsp?articleId=<%= Page.escape(bean.getId()) %>">スレッドに戻る</a> | <a href="index.jsp">回答者のページ</a></p>
</body>
</html>
