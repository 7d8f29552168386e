/*
 * Checks TodayBalanceImpl's pack and parse against XML replies built by hand, with no bank
 * connection. The packed request is read back to check its TransCode and the account it asks for.
 * parse is fed replies made by reply and map, to check the mapped fields and the message of each
 * failure. Every test uses one request for account 6001.
 */
package kd.ebg.aqap.banks.jnb.dc.service.balance;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.junit.Test;

public class TodayBalanceImplTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets a fresh impl and
     * request.
     */
    private final TodayBalanceImpl impl = new TodayBalanceImpl();
    private final BankBalanceRequest request = new BankBalanceRequest();

    public TodayBalanceImplTest() {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo("6001");
        request.setAcnt(acnt);
    }

    /**
     * IBSReturnMsg is always "bad", so a failing code such as E001 should show up as "E001 bad" in
     * the exception message.
     */
    private static String reply(String code, String body) {
        return "<Message><Head><IBSReturnCode>" + code + "</IBSReturnCode><IBSReturnMsg>bad</IBSReturnMsg></Head><Body>" + body + "</Body></Message>";
    }

    /**
     * A body with one row whose currency is always CNY; passing "" for balance or availBal gives
     * an empty element, which the empty-value cases use.
     */
    private static String map(String acNo, String balance, String availBal) {
        return "<List><Map><AcNo>" + acNo + "</AcNo><Currency>CNY</Currency><Balance>" + balance + "</Balance><AvailBal>" + availBal + "</AvailBal></Map></List>";
    }

    /**
     * Catches only RuntimeException and returns its message; if parse returns normally, the test
     * fails with "no failure".
     */
    private String failure(String reply) {
        try {
            impl.parse(request, reply);
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void packsOneAccountAndParsesItsBalance() {
        Element root = JDomUtils.string2Root(impl.pack(request), "UTF-8");
        assertEquals("B2EActBalQry", root.getChild("Head").getChildText("TransCode"));
        assertEquals("6001", root.getChild("Body").getChild("List").getChild("Map").getChildText("AcNo"));

        // The row's AcNo 6001 matches the request. BigDecimal.equals compares scale, so "100.50"
        // must come back with scale 2.
        BalanceInfo info = impl.parse(request, reply("000000", map("6001", "100.50", "90.25"))).getBalances().get(0);
        // assertSame requires the request's own BankAcnt object, not an equal copy.
        assertSame(request.getAcnt(), info.getBankAcnt());
        assertEquals("CNY", info.getBankCurrency());
        assertEquals(new BigDecimal("100.50"), info.getCurrentBalance());
        assertEquals(new BigDecimal("90.25"), info.getAvailableBalance());
        assertNotNull(info.getBalanceDateTime());
    }

    @Test
    public void failsOnBadReplies() {
        // Four failures: a non-success code, an empty body with no <List>, a row for account 7002
        // instead of 6001, and an empty Balance.
        assertTrue(failure(reply("E001", map("6001", "1", "1"))).contains("E001 bad"));
        assertTrue(failure(reply("000000", "")).contains("<List>"));
        assertTrue(failure(reply("000000", map("7002", "1", "1"))).contains("7002"));
        assertTrue(failure(reply("000000", map("6001", "", "1"))).contains("当前余额为空"));
    }

    @Test
    public void leavesEmptyAvailableBalanceUnset() {
        // An empty AvailBal gives null rather than zero, while an empty Balance fails (see
        // failsOnBadReplies).
        BalanceInfo info = impl.parse(request, reply("000000", map("6001", "5", ""))).getBalances().get(0);
        assertEquals(new BigDecimal("5"), info.getCurrentBalance());
        assertNull(info.getAvailableBalance());
    }
}
