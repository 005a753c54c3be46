package unnamed

/** Another version's DI component that ScreenActionThunk case 8 hands back as it is; nothing implements it. */
interface ProvidedComponent
