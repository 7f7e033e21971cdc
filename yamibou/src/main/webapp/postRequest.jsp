<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="org.quatavex.jspbp.Page,org.quatavex.yamibou.page.PostRequest" %><%
PostRequest bean = Page.run(PostRequest.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>リクエストを投稿</title></head>
<body>
<p><a href="index.jsp">トップ</a></p>
<h1>リクエストを投稿</h1>
<p>はじめての名前で投稿すると、その名前とパスワードが登録されます。</p>
<form method="post" action="postRequest.jsp" enctype="multipart/form-data">
<%@ include file="/WEB-INF/postform.jspf" %>
<p><input type="submit" value="投稿" /></p>
</form>
</body>
</html>
