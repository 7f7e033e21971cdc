/*
 * Handles each element end during a load: a field element stores its collected text in the shared
 * content map under its local name, and a record element builds the matching record from that map
 * and queues it with the indexer. Fields must close before their record element closes, so that
 * all of them are in the map when the record is built. Required values that are missing or
 * malformed throw from UUID, Long, enum or date parsing, which aborts the load through Loader.run.
 */
package org.quatavex.yamibou.util.load;

import java.util.Map;
import java.util.UUID;

import javax.xml.bind.DatatypeConverter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

import org.quatavex.yamibou.Indexer;
import org.quatavex.yamibou.record.AbstractRecord;
import org.quatavex.yamibou.record.Article;
import org.quatavex.yamibou.record.Attachment;
import org.quatavex.yamibou.record.Author;
import org.quatavex.yamibou.record.Configuration;
import org.quatavex.yamibou.record.Status;
import org.quatavex.yamibou.record.Task;
import org.quatavex.yamibou.record.TaskStack;

public class EndHandler implements EventHandler {

    private Context context;

    public EndHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleEvent(XMLEvent event)
        throws XMLStreamException
    {
        EndElement element = ((EndElement)event);
        String name = element.getName()
            .getLocalPart().intern();
        // Any element name that isRecordName does not accept is treated as a field.
        if (Loader.isRecordName(name)) {
            Map<String, String> contentMap = context.getContentMap();
            AbstractRecord record;
            if (name.equals("article")) {
                Article article = new Article();
                article.setAuthorId(UUID.fromString(contentMap.get("authorId")));
                article.setContent(contentMap.get("content"));
                article.setCookieId(contentMap.get("cookieId"));
                // The date is parsed in xsd:dateTime form into a Calendar and then converted to a
                // Date.
                article.setDate(DatatypeConverter.parseDateTime(contentMap.get("date")).getTime());
                // For articles, a reference is optional; for attachments, referenceArticleId is
                // required and parsed unconditionally.
                if (contentMap.containsKey("referenceArticleId")) {
                    article.setReferenceArticleId(UUID.fromString(contentMap.get("referenceArticleId")));
                }
                article.setRemoteAddress(contentMap.get("remoteAddress"));
                article.setStatus(Status.valueOf(contentMap.get("status")));
                record = article;
            }
            else if (name.equals("author")) {
                Author author = new Author();
                author.setName(contentMap.get("name"));
                author.setPassword(contentMap.get("password"));
                record = author;
            }
            else if (name.equals("configuration")) {
                Configuration configuration = new Configuration();
                configuration.setConfigurationType(Configuration.Type.valueOf(contentMap.get("configurationType")));
                configuration.setValue(contentMap.get("value"));
                record = configuration;
            }
            else if (name.equals("taskStack")) {
                TaskStack taskStack = new TaskStack();
                taskStack.setLastPriority(Long.parseLong(contentMap.get("lastPriority")));
                taskStack.setName(contentMap.get("name"));
                record = taskStack;
            }
            else if (name.equals("task")) {
                Task task = new Task();
                task.setArticleId(UUID.fromString(contentMap.get("articleId")));
                task.setPriority(Long.parseLong(contentMap.get("priority")));
                task.setTaskStackId(UUID.fromString(contentMap.get("taskStackId")));
                record = task;
            }
            else if (name.equals("attachment")) {
                Attachment attachment = new Attachment();
                attachment.setContentType(contentMap.get("contentType"));
                attachment.setFilename(contentMap.get("filename"));
                attachment.setFilesize(Long.parseLong(contentMap.get("filesize")));
                attachment.setReferenceArticleId(UUID.fromString(contentMap.get("referenceArticleId")));
                record = attachment;
            }
            else {
                // Reached only if isRecordName accepts a name with no branch here, so the two
                // lists must change together.
                throw new RuntimeException("unknown element");
            }
            // Every record type needs an id; a missing one fails here after the other fields have
            // been set.
            record.setId(UUID.fromString(contentMap.get("id")));
            // Clearing keeps one record's fields from leaking into the next, alongside the fresh
            // map that StartHandler sets at each record start.
            context.getContentMap().clear();
            Indexer.queue(record);
        }
        else {
            // The builder was replaced at this element's start, so it holds only this element's
            // text, and an element with no text stores an empty value.
            String value = context.getContent().toString();
            context.getContentMap().put(name, value);
        }
    }
}
