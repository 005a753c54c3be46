package unnamed

class PagerHolder : njf<a0g>()
