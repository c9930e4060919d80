// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.open;

public class PayInfo {

    private float price;
    private String serverId;
    private String productName;
    private String productId;
    private String customInfo;
    private long productNumber;

    public void setPrice(float price) {
        this.price = price;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCutsomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setProductNumber(long productNumber) {
        this.productNumber = productNumber;
    }

    @Override
    public String toString() {
        return "PayInfo{price=" + price + ", serverId=" + serverId + ", productName=" + productName
                + ", productId=" + productId + ", customInfo=" + customInfo + ", productNumber=" + productNumber + "}";
    }
}
