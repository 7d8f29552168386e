// Stand-in for bank JNB's front end, in process: answers B2EActBalQry, and any other TransCode as B2EActTrsQry, from a ledger file.
package bank;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Attribute;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class Bank {

    private final Element ledger;

    public Bank(String ledgerFile) throws Exception {
        ledger = new SAXBuilder().build(new File(ledgerFile)).getRootElement();
    }

    public String answer(String request) {
        Element message = JDomUtils.string2Root(request, "UTF-8");
        Element ask = message.getChild("Body").getChild("List").getChild("Map");
        String acNo = ask.getChildTextTrim("AcNo");
        Element account = null;
        for (Element candidate : ledger.getChildren("Account"))
            if (candidate.getAttributeValue("AcNo").equals(acNo)) account = candidate;

        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root, "Head");
        if (account == null) {
            JDomUtils.addChild(head, "IBSReturnCode", "E00001");
            JDomUtils.addChild(head, "IBSReturnMsg", "no such account " + acNo);
            return JDomUtils.root2String(root, "UTF-8");
        }
        JDomUtils.addChild(head, "IBSReturnCode", "000000");
        Element body = JDomUtils.addChild(root, "Body");
        Element list = JDomUtils.addChild(body, "List");
        if ("B2EActBalQry".equals(message.getChild("Head").getChildTextTrim("TransCode"))) {
            list.addContent(map(account));
        } else {
            JDomUtils.addChild(head, "AcNo", acNo);
            LocalDate begin = LocalDate.parse(ask.getChildTextTrim("BeginDate")), end = LocalDate.parse(ask.getChildTextTrim("EndDate"));
            List<Element> rows = new ArrayList<>();
            for (Element trans : account.getChildren("Trans")) {
                LocalDate date = LocalDate.parse(trans.getAttributeValue("TransDate"));
                if (!date.isBefore(begin) && !date.isAfter(end)) rows.add(trans);
            }
            JDomUtils.addChild(body, "rowcnt", String.valueOf(rows.size()));
            int from = Math.min(Integer.parseInt(ask.getChildTextTrim("currentIndex")), rows.size());
            int to = Math.min(from + Integer.parseInt(ask.getChildTextTrim("pageSize")), rows.size());
            for (Element trans : rows.subList(from, to)) list.addContent(map(trans));
        }
        return JDomUtils.root2String(root, "UTF-8");
    }

    /** A Map whose children are the ledger element's attributes. */
    private static Element map(Element entry) {
        Element map = new Element("Map");
        for (Attribute field : entry.getAttributes()) JDomUtils.addChild(map, field.getName(), field.getValue());
        return map;
    }
}
