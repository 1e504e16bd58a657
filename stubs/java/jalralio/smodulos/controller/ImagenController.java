// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Imagen;

public class ImagenController extends Controlador<Imagen> {

    public ImagenController() {
        super(Imagen.class);
    }
}
