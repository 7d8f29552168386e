// Stand-in for the host framework's base of detail queries: the paging state, a row offset.
package kd.ebg.aqap.business.detail.atomic;

public abstract class AbstractDetailImpl implements IDetail {
    private int currentPage;
    private boolean lastPage;
    public String getCurrentPage() { return String.valueOf(currentPage); }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public boolean isLastPage() { return lastPage; }
    public void setLastPage(boolean lastPage) { this.lastPage = lastPage; }
    public boolean isSupportPage() { return false; }
}
