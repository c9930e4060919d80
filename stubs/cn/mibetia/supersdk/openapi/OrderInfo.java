// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.openapi;

public class OrderInfo {

    private String amount;
    private String orderNo;
    private String productId;
    private String productName;
    private String sign;
    private String extend;
    private long productCount;
    private RoleInfo roleInfo;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setProductCount(long productCount) {
        this.productCount = productCount;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    public String toString() {
        return "OrderInfo{amount=" + amount + ", orderNo=" + orderNo + ", productId=" + productId
                + ", productName=" + productName + ", sign=" + sign + ", extend=" + extend
                + ", productCount=" + productCount + ", roleInfo=" + roleInfo + "}";
    }
}
