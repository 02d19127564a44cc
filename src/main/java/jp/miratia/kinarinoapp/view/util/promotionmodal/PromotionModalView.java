/*
 * Lets a presenter show or dismiss a promotion modal on a view.
 */
package jp.miratia.kinarinoapp.view.util.promotionmodal;

public interface PromotionModalView {
    void dismissPromotion();

    void showPromotion();
}
