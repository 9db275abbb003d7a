// Stand-in for the showcase guide library (smartdevelop.ir.eram.showcaseviewlib): where the message box sits across the screen.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    /** centred on the target */ auto,
    /** centred on the screen */ center
}
