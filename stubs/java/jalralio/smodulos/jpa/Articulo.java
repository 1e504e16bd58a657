// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import java.util.List;
import javax.persistence.*;

/** Artículo de venta; los de recargas y pago de servicios apuntan a su ServicioRpm. */
@Entity
public class Articulo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer artId;
    private String clave, claveAlterna, nombre, descripcion, notas, ubicacion;
    private boolean activo, granel, inventariable, kit, pidePrecio;
    private int puntos, diasGarantia, tipo, prioridad;
    @Column(precision = 20, scale = 4)
    private BigDecimal factor, costo, margen1, margen2, margen3, margen4, precio1, precio2, precio3, precio4,
            mayoreo2, mayoreo3, mayoreo4, existencia, minimo, maximo, descuento, comision;
    @ManyToOne
    private Unidad unidad;
    @ManyToOne
    private Unidad unidad1;
    @ManyToOne
    private Categoria categoria;
    @ManyToOne
    private ServicioRpm servicioRpm;
    @ManyToMany
    private List<Impuesto> impuestoList;

    public Articulo() {
    }

    public Articulo(Integer artId, String clave, String claveAlterna, String nombre, boolean activo, String descripcion,
            int puntos, int diasGarantia, BigDecimal factor, BigDecimal costo, BigDecimal margen1, BigDecimal margen2,
            BigDecimal margen3, BigDecimal margen4, BigDecimal precio1, BigDecimal precio2, BigDecimal precio3,
            BigDecimal precio4, BigDecimal mayoreo2, BigDecimal mayoreo3, BigDecimal mayoreo4, BigDecimal existencia,
            BigDecimal minimo, BigDecimal maximo, String notas, boolean granel, BigDecimal descuento, String ubicacion,
            boolean inventariable, boolean kit, boolean pidePrecio, int tipo, BigDecimal comision, int prioridad) {
        this.artId = artId;
        this.clave = clave;
        this.claveAlterna = claveAlterna;
        this.nombre = nombre;
        this.activo = activo;
        this.descripcion = descripcion;
        this.puntos = puntos;
        this.diasGarantia = diasGarantia;
        this.factor = factor;
        this.costo = costo;
        this.margen1 = margen1;
        this.margen2 = margen2;
        this.margen3 = margen3;
        this.margen4 = margen4;
        this.precio1 = precio1;
        this.precio2 = precio2;
        this.precio3 = precio3;
        this.precio4 = precio4;
        this.mayoreo2 = mayoreo2;
        this.mayoreo3 = mayoreo3;
        this.mayoreo4 = mayoreo4;
        this.existencia = existencia;
        this.minimo = minimo;
        this.maximo = maximo;
        this.notas = notas;
        this.granel = granel;
        this.descuento = descuento;
        this.ubicacion = ubicacion;
        this.inventariable = inventariable;
        this.kit = kit;
        this.pidePrecio = pidePrecio;
        this.tipo = tipo;
        this.comision = comision;
        this.prioridad = prioridad;
    }

    public String getClave() { return clave; }
    public void setClave(String clave) { this.clave = clave; }
    public void setMargen1(BigDecimal margen1) { this.margen1 = margen1; }
    public void setPrecio1(BigDecimal precio1) { this.precio1 = precio1; }
    public void setUnidad(Unidad unidad) { this.unidad = unidad; }
    public void setUnidad1(Unidad unidad1) { this.unidad1 = unidad1; }
    public void setCategoria(Categoria categoria) { this.categoria = categoria; }
    public void setImpuestoList(List<Impuesto> impuestoList) { this.impuestoList = impuestoList; }
    public void setServicioRpm(ServicioRpm servicioRpm) { this.servicioRpm = servicioRpm; }
}
