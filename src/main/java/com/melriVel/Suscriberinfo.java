package com.melriVel;

/**
 * Tipo del servicio que el programa no usa; sin miembros.
 */
public class Suscriberinfo implements java.io.Serializable {
}
