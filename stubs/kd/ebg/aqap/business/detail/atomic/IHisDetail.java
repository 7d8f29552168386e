// Stand-in for the host framework's historical detail query interface.
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail extends IDetail {
}
