package com.melriVel;

/**
 * Tipo del servicio que el programa no usa; sin miembros.
 */
public class SMS_SendResponse implements java.io.Serializable {
}
