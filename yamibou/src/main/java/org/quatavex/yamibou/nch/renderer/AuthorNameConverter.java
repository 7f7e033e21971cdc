package org.quatavex.yamibou.nch.renderer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.quatavex.yamibou.Searcher;
import org.quatavex.yamibou.record.Configuration;

public class AuthorNameConverter {
  private Set<String> operatorNameSet;
  private final XMLOutputter xo = new XMLOutputter();

  /**
   * Loads every operator name pattern once, at construction. A search failure makes construction
   * throw a RuntimeException.
   */
  public AuthorNameConverter() {
    operatorNameSet = new HashSet<String>();
    Searcher<Configuration> sc = new Searcher<Configuration>();
    try {
      sc.matches("configurationType", Configuration.Type.OPERATOR_NAME_PATTERN.name(), 0, Integer.MAX_VALUE);
    }
    catch (IOException e) { 
      // todo logger
      throw new RuntimeException(e);
    }
    for (Configuration c: sc.getRecordList()) {
      operatorNameSet.add(c.getValue());
    }
  }

  /**
   * Every occurrence of each operator name is marked, overlapping ones included, since the search
   * resumes one character after each match. The marks are then split into runs, and marked runs go
   * into span class "operator". Matching is done on the name as it is; the text is escaped on output.
   */
  public Element convert(String authorName) {
    Element root = (new Element("span")).setAttribute("class", "name");
    boolean[] boldCh = new boolean[authorName.length()];
    for (String n: operatorNameSet) {
      int offset = 0;
      while (true) {
        int start = authorName.indexOf(n, offset);
        if (start == -1) break;
        for (int i = start; i < n.length() + start; i++) {
          boldCh[i] = true;
        }
        offset = start + 1;
      }
    }
    StringBuilder sb = new StringBuilder();
    boolean isBold = false;
    for (int i = 0; i < authorName.length(); i++) {
      if (! isBold && boldCh[i]) {
        // span element normal text before state transition to bold text
        root.addContent(sb.toString());
        sb = new StringBuilder();
        isBold = true;
      }
      else if (isBold && ! boldCh[i]) {
        // span element bold text before state transition to normal text
        Element boldSpan = (new Element("span")).setAttribute("class", "operator");
        boldSpan.addContent(sb.toString());
        root.addContent(boldSpan);
        sb = new StringBuilder();
        isBold = false;
      }      
      sb.append(authorName.charAt(i));
    }
    // Flush the last run, which no state change has emitted.
    if (isBold) {
      Element boldSpan = (new Element("span")).setAttribute("class", "operator");
      boldSpan.addContent(sb.toString());
      root.addContent(boldSpan);
    }
    else {
      root.addContent(sb.toString());
    }
    return root;
  }
}
