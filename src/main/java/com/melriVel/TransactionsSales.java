package com.melriVel;

/**
 * Tipo del servicio que el programa no usa; sin miembros.
 */
public class TransactionsSales implements java.io.Serializable {
}
