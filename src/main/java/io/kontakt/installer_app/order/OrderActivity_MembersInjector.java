package io.kontakt.installer_app.order;

/**
 * Sets OrderActivity's injected field directly, so the field must stay non-private.
 */
public final class OrderActivity_MembersInjector {
  public static void injectOrderPresenter(OrderActivity instance, OrderPresenter orderPresenter) {
    instance.orderPresenter = orderPresenter;
  }
}
