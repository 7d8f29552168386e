/*
 * Checks DetailImpl's paging, its debit/credit split, both TransTime shapes and its failures,
 * using replies built in the test. One impl keeps its paging offset between calls, so the order of
 * pack and parse within a test matters: runsTwoFullPages packs, parses, then packs again and
 * expects the offset to have moved on. The withPoint setting is a JVM-wide system property, so it
 * is cleared after every test.
 */
package kd.ebg.aqap.banks.jnb.dc.service.detail;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.junit.After;
import org.junit.Test;

public class DetailImplTest {

    /**
     * JUnit makes a new instance for each test, so every test starts at currentIndex 0.
     */
    private final DetailImpl impl = new DetailImpl();
    private final BankDetailRequest request = new BankDetailRequest();

    public DetailImplTest() {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo("6001");
        request.setAcnt(acnt);
        // The query covers 1 to 15 December 2026; the rows the tests use are dated inside it.
        request.setStartDate(LocalDate.of(2026, 12, 1));
        request.setEndDate(LocalDate.of(2026, 12, 15));
    }

    @After
    public void clearSetting() {
        // The name must match BankBusinessConfig's key, BANKVERSIONID + ".withPoint". Left set, it
        // would make later tests expect the dotted "HH.mm.ss" time.
        System.clearProperty("JNB_DC.withPoint");
    }

    /**
     * rowcnt is always 2 unless a test edits it. The head carries an AcNo, and a value other than
     * the request's 6001 makes parse fail.
     */
    private static String reply(String code, String acNo, String body) {
        return "<Message><Head><IBSReturnCode>" + code + "</IBSReturnCode><IBSReturnMsg>bad</IBSReturnMsg><AcNo>" + acNo
                + "</AcNo></Head><Body><rowcnt>2</rowcnt><List>" + body + "</List></Body></Message>";
    }

    /**
     * Balance 9, Remark fee, Toacct 7002 and Toacna Shop are always the same; only date, time,
     * amount and flag vary.
     */
    private static String map(String date, String time, String amount, String dcFlag) {
        return "<Map><TransDate>" + date + "</TransDate><TransTime>" + time + "</TransTime><Amount>" + amount
                + "</Amount><Currency>CNY</Currency><DCFlag>" + dcFlag + "</DCFlag><Balance>9</Balance><Remark>fee</Remark>"
                + "<Toacct>7002</Toacct><Toacna>Shop</Toacna></Map>";
    }

    private List<DetailInfo> parse(String reply) {
        return impl.parse(request, reply).getDetails();
    }

    private String failure(String reply) {
        try {
            parse(reply);
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        throw new AssertionError("no failure");
    }

    /**
     * Also asserts the page size of 16 and returns currentIndex, the offset of the page being
     * asked for.
     */
    private String packedIndex() {
        Element map = JDomUtils.string2Root(impl.pack(request), "UTF-8").getChild("Body").getChild("List").getChild("Map");
        assertEquals("16", map.getChildText("pageSize"));
        return map.getChildText("currentIndex");
    }

    @Test
    public void runsTwoFullPages() {
        assertEquals("0", packedIndex());
        // Replacing ">2<" changes only rowcnt, from 2 to 32, which is two pages of 16. The first
        // parse must therefore not mark the last page, even though the reply holds only one row.
        String page = reply("000000", "6001", map("2026-12-02", "103015123", "12.50", "C")).replace(">2<", ">32<");
        DetailInfo detail = parse(page).get(0);
        assertFalse(impl.isLastPage());
        // The account comes from the request, Toacct becomes the opposite account number, Toacna
        // its name, and Remark the explanation.
        assertEquals("6001", detail.getAccNo());
        assertEquals("7002", detail.getOppAccNo());
        assertEquals("Shop", detail.getOppAccName());
        assertEquals("fee", detail.getExplanation());
        assertEquals(new BigDecimal("9"), detail.getBalance());
        assertEquals(LocalDate.of(2026, 12, 2), detail.getTransDate());

        // After a page that is not the last, the next pack asks from offset 16, one page size past
        // 0.
        assertEquals("16", packedIndex());
        // The same 32-row reply parsed at offset 16 covers rows 16 to 31, so this page is the
        // last.
        assertEquals(1, parse(page).size());
        assertTrue(impl.isLastPage());
    }

    @Test
    public void booksOnlyFlagCAsCredit() {
        // Row one has flag C and amount 3, and row two has flag D and amount 4.
        List<DetailInfo> details = parse(reply("000000", "6001", map("2026-12-02", "", "3", "C") + map("2026-12-02", "", "4", "D")));
        assertEquals(new BigDecimal("3"), details.get(0).getCreditAmount());
        // BigDecimal.ZERO has scale 0, so the side with no amount must be exactly zero, not null
        // or 0.00.
        assertEquals(BigDecimal.ZERO, details.get(0).getDebitAmount());
        assertEquals(new BigDecimal("4"), details.get(1).getDebitAmount());
        assertEquals(BigDecimal.ZERO, details.get(1).getCreditAmount());
    }

    @Test
    public void readsTransTimeInTheConfiguredShape() {
        // Row one uses the nine-digit time and row two an empty time.
        String body = map("2026-12-02", "103015123", "1", "C") + map("2026-12-03", "", "1", "C");
        List<DetailInfo> details = parse(reply("000000", "6001", body));
        // 103015123 splits as 10 h, 30 min, 15 s and 123 ms, which is 123_000_000 ns. An empty
        // TransTime gives midnight of the row's TransDate.
        assertEquals(LocalDateTime.of(2026, 12, 2, 10, 30, 15, 123_000_000), details.get(0).getTransTime());
        assertEquals(LocalDateTime.of(2026, 12, 3, 0, 0), details.get(1).getTransTime());

        System.setProperty("JNB_DC.withPoint", "true");
        // With the property set, the dotted "10.30.15" is read as 10:30:15 with no fraction; the
        // empty time still gives midnight.
        details = parse(reply("000000", "6001", body.replace("103015123", "10.30.15")));
        assertEquals(LocalDateTime.of(2026, 12, 2, 10, 30, 15), details.get(0).getTransTime());
        assertEquals(LocalDateTime.of(2026, 12, 3, 0, 0), details.get(1).getTransTime());
    }

    @Test
    public void failsOnBadReplies() {
        String good = map("2026-12-02", "", "1", "C");
        // Expected failures in order: error code E001; a head AcNo 7002 that differs from the
        // request; an empty Amount; an empty TransDate, whose message names the tag.
        assertTrue(failure(reply("E001", "6001", good)).contains("E001 bad"));
        assertTrue(failure(reply("000000", "7002", good)).contains("明细查询失败"));
        assertTrue(failure(reply("000000", "6001", map("2026-12-02", "", "", "C"))).contains("交易金额为空"));
        assertTrue(failure(reply("000000", "6001", map("", "", "1", "C"))).contains("<TransDate>"));
    }

    @Test
    public void emptyListOrNoRowcntIsTheLastPage() {
        // An empty List gives no rows and ends paging.
        assertTrue(parse(reply("000000", "6001", "")).isEmpty());
        assertTrue(impl.isLastPage());
        // With no rowcnt, a reply that has a row is also taken as the last page.
        assertEquals(1, parse(reply("000000", "6001", map("2026-12-02", "", "1", "C")).replace("<rowcnt>2</rowcnt>", "")).size());
        assertTrue(impl.isLastPage());
    }
}
