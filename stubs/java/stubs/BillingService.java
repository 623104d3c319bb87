/*
 * Stands in for the store's billing service: product details come from the catalog file
 * billing_catalog.properties; a purchase never gets paid; only a test's own markPurchased call
 * makes a product paid.
 */
package stubs;

import android.app.Activity;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class BillingService {

    private static final Set<String> purchased = new HashSet<>();
    /** The product the store was last asked to sell. */
    public static volatile String lastPurchaseRequest;

    private final Properties catalog = new Properties();

    public BillingService() {
        try (InputStreamReader in = new InputStreamReader(
                BillingService.class.getResourceAsStream("/billing_catalog.properties"), StandardCharsets.UTF_8)) {
            catalog.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("billing catalog missing", e);
        }
    }

    /** The product's details, or null for a product not in the catalog. */
    public Details getDetails(String productId) {
        String price = catalog.getProperty(productId + ".priceText");
        if (price == null) return null;
        return new Details(productId, price, Integer.parseInt(catalog.getProperty(productId + ".price")),
                catalog.getProperty(productId + ".period"));
    }

    /** Starts a purchase; the stand-in answers unpaid, so it always returns false. */
    public boolean purchase(Activity activity, String productId) {
        lastPurchaseRequest = productId;
        return false;
    }

    public boolean isPurchased(String productId) {
        synchronized (purchased) {
            return purchased.contains(productId);
        }
    }

    /** For tests only: the product counts as paid from now on (false takes that back). */
    public static void markPurchased(String productId, boolean paid) {
        synchronized (purchased) {
            if (paid) purchased.add(productId); else purchased.remove(productId);
        }
    }

    public static class Details {
        public final String productId;
        public final String priceText;
        public final int price;
        /** ISO-8601 free-trial period, e.g. P7D. */
        public final String period;

        Details(String productId, String priceText, int price, String period) {
            this.productId = productId;
            this.priceText = priceText;
            this.price = price;
            this.period = period;
        }
    }
}
